package com.fenvovel.core.lifecycle;

import android.support.v4.app.l;

/**
 * @ingroup core.lifecycle
 */
public class BaseFragmentActivity extends l
{
}
