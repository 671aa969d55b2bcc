package kr.co.evvitia.common;

/**
 * Marker of the engine's utility classes (logger, licence check, engine front).
 */
public interface IVTUtilDefine
{
}
