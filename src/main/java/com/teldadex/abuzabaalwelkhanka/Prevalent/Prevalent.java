package com.teldadex.abuzabaalwelkhanka.Prevalent;

import com.teldadex.abuzabaalwelkhanka.Model.Users;

/**
 * Holds the signed-in user; sign-in sets it before HomeActivity opens.
 */
public class Prevalent {
    /**
     * This is null until sign-in sets it. It is static, so a new process starts with it empty.
     */
    public static Users currentOnlineUser;
}
