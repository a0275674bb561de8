package com.evtabex.abenity.models;

/**
 * A discount code as the perks API hands it out: {"message": "CODE"}.
 */
public class Code {

    private String message;

    public String getMessage() {
        return message;
    }
}
