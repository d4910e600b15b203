/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.mm.smartcity.model.response;

public class LoginResponse {
}
