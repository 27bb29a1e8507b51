/*
 * Single-method callback interface that hands its implementer one result string.
 */
package com.velletix.assessment.listener;

public interface OnXYAssessResultListener {
    void callBack(String result);
}
