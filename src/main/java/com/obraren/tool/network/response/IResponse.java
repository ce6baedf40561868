/*
 * Exactly one of the two methods reports each result: either the data, or a code and a message.
 */
package com.obraren.tool.network.response;

/**
 * The answer of a request to the app's backend.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String errorMessage);
}
