package com.g1.adapter.publication;

import java.io.IOException;

/**
 * Overrides of this type will be called to write the arriving input data.
 * 
 */
public interface InputOverride extends Override
{
    /**
     * Writes the data array to the dynamic input file.
     * <p>
     *
     * @param data  The data to write
     * @throws IOException  When an error occurs writing the data
     */
    public void writeData(byte[] data) throws IOException;
}
