/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.mm.smartcity.model.event;

public class LoginSuccessEvent {
}
