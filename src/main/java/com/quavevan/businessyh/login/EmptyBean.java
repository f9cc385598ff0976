/*
 * Has no fields; serves as the registration response's data type.
 */
package com.quavevan.businessyh.login;

public class EmptyBean {
}
