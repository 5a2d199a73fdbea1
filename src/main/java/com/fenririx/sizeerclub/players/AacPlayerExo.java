/*
 * Uses BasePlayerExo playback unchanged, only passing the context through.
 */
package com.fenririx.sizeerclub.players;

import android.content.Context;

public class AacPlayerExo extends BasePlayerExo
{
    public AacPlayerExo( Context context )
    {
        super(context);
    }
}
