package com.fenvovel.core.lifecycle;

import android.support.v4.app.DialogFragment;

/**
 * @ingroup core.lifecycle
 */
public class BaseFragmentActivity extends DialogFragment
{
}
