/*
 * Carries one int event type; UPDATE_FINISH names the value 1002.
 */
package com.fenririx.sizeerclub.misc;

public class UpdateServiceEvent
{
    private int _type;
    public static final int UPDATE_FINISH = 1002;

    public UpdateServiceEvent( int type )
    {
        _type = type;
    }

    public int getType()
    {
        return _type;
    }
}
