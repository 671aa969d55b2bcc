package com.fenvovel.scout.module.personalpoi;

public final class RequestParams {
    public SessionParams session;
    public BuildParams build;
    public AudioParams audio;
    public Credentials credentials;

    /**
     * All four groups are created up front, so buildRequestJson can read their fields without null
     * checks.
     */
    public RequestParams() {
        session = new SessionParams();
        build = new BuildParams();
        audio = new AudioParams();
        credentials = new Credentials();
    }
}
