package kr.co.evvitia.comm;

/**
 * Marker of the engine's classes that use its common definitions (engine front, global configuration).
 */
public interface IVTDefine
{
}
