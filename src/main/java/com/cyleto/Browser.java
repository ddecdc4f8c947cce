/*
 * Declares four fixed browser constants, with no fields or behavior.
 */
package com.cyleto;

public enum Browser {

    FIREFOX,
    CHROME,
    EDGE,
    REMOTE;

}
