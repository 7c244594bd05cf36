/*
 * Gives a DataInputStream typed reads plus position control. It keeps its own reference to the
 * underlying resettable stream and passes position changes on to that stream.
 */
package com.bridelin.util;

import java.io.DataInputStream;

public class ResettableByteArrayDataInputStream extends DataInputStream {

    private final ResettableByteArrayInputStream in;
	
	public ResettableByteArrayDataInputStream(ResettableByteArrayInputStream in)
	{
		super(in);
		this.in = in;
	}
    
    public int getPosition() {
        return in.getPosition();
    }
    
    public void setPosition(final int pos)
    {
        in.setPosition(pos);
    }

    /**
     * Wraps whatever the underlying stream's branch returns, so the result supports the same
     * position methods.
     */
    public ResettableByteArrayDataInputStream branch(int len)
    {
        return new ResettableByteArrayDataInputStream(in.branch(len));
    }


}
