package com.fenvovel.scout.module.personalpoi;

public final class RequestParams {
    public SessionParams session;
    public BuildParams build;
    public AudioParams audio;
    public Credentials credentials;
    /** build as the migrator fills its device and application records, by those names. */
    public BuildParams device;
    public BuildParams application;

    /**
     * All four groups are created up front, so buildRequestJson can read their fields without null
     * checks.
     */
    public RequestParams() {
        session = new SessionParams();
        build = new BuildParams();
        audio = new AudioParams();
        credentials = new Credentials();
        device = build;
        application = build;
    }

    /** Moves the migrator's names into the fields buildRequestJson reads. */
    public void copyAliasesToFields() {
        build.copyAliasesToFields();
        credentials.copyAliasesToFields();
    }
}
