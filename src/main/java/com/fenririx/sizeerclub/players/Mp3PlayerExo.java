/*
 * Uses BasePlayerExo playback unchanged, only passing the context through.
 */
package com.fenririx.sizeerclub.players;

import android.content.Context;

public class Mp3PlayerExo extends BasePlayerExo
{
    public Mp3PlayerExo( Context context )
    {
        super(context);
    }
}
