package com.fenvovel.speech.proto;

/**
 * Empty holder class with no members; nothing in this file reads or creates it.
 */
class SpeechRecognitionResponse$1
{
}
