package com.fenvovel.speech.proto;

/**
 * Empty class with no members; nothing in it is referenced by the shown code.
 */
class AudioSubResponse$1
{
}
