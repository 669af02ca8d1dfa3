// Stand-in for the Hyphenate chat SDK's EMError: the error codes the app and this stand-in use.
package com.hyphenate;

public class EMError {
    public static final int INVALID_PASSWORD = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
