/*
 * Names the four OAuth flow kinds as plain enum constants.
 */
package com.solvitor.center.msg.client.auth;

public enum OAuthFlow {
    accessCode, implicit, password, application
}
