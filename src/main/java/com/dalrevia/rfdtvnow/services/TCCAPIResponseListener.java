/*
 * Generic callback through which TCCAPI hands back a decoded result, or null.
 */
package com.dalrevia.rfdtvnow.services;

public interface TCCAPIResponseListener<T>
{
    void OnRequestComplete(T response);
}
