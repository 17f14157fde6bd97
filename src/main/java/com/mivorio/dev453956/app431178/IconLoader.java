/*
 * A drawable is resolved by its resource name at run time rather than through an R constant.
 */
package com.mivorio.dev453956.app431178;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's drawables by name.
 */
public class IconLoader
{
    /**
     * Returns the drawable resource with the given name, or null where there is none.
     */
    public Drawable loadIcon(Context context, String name)
    {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier gives 0 for an unknown name, which is turned into null instead of letting
        // getDrawable throw.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
