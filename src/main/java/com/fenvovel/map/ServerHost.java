package com.fenvovel.map;

/**
 * A map server host; JniTnMapClientSupport takes it but sends no host fields of its own.
 */
public class ServerHost
{
}
