/*
 * Defines six fixed phase constants; the private constructor means no other instances exist, so
 * phases can be compared with == and toString returns the label given at creation.
 */
package com.fenvovel.speech.endpoint;

/**
 * EndpointPhase. Typesafe enumeration pattern.
 *
 */
public final class EndpointPhase 
{
    public static final EndpointPhase RESET = new EndpointPhase("RESET");
    public static final EndpointPhase PREUTT = new EndpointPhase("PREUTT");
    public static final EndpointPhase INUTT = new EndpointPhase("INUTT");
    public static final EndpointPhase OUTUTT = new EndpointPhase("OUTUTT");
    public static final EndpointPhase END = new EndpointPhase("END");
    public static final EndpointPhase ERROR = new EndpointPhase("ERROR");

    @Override
    public String toString() 
    {
        return label;
    }

    // CONSTRUCTORS
    private EndpointPhase(String label) 
    {
        this.label = label;
    }

    // INSTANCE DATA MEMBERS
    private final String label;
}
