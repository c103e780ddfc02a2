package com.selbelor.beerepair_worker.utils.jiami;

import java.io.IOException;

/**
 * Encrypted input stream is exhausted.
 */
public class CEStreamExhausted extends IOException {
}
