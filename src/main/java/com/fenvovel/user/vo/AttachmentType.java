package com.fenvovel.user.vo;

/**
 * Names four attachment kinds; no numeric codes are declared, only constants.
 */
public enum AttachmentType {
    TEXT,
    IMAGE,
    AUDIO,
    VIDEO
}
