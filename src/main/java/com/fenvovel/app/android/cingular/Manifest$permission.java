package com.fenvovel.app.android.cingular;

public final class Manifest$permission {
}
