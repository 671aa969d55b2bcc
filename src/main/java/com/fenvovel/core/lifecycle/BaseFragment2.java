/*
 * Fragment base whose onClick does nothing unless a subclass overrides it.
 */
package com.fenvovel.core.lifecycle;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment2 extends Fragment
{
    public void onClick(final View v)
    {
    }
}
