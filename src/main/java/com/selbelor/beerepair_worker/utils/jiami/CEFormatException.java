/*
 * An IOException subtype whose only constructor passes a message string to its parent.
 */
package com.selbelor.beerepair_worker.utils.jiami;

import java.io.IOException;

public class CEFormatException extends IOException {

    public CEFormatException(final String info) {
        super(info);
    }
}
