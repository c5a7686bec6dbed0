package com.rt.printerlibrary.factory.cmd;

import com.rt.printerlibrary.cmd.Cmd;

/**
 * Creates the command builder of one printer language.
 */
public abstract class CmdFactory {

    /**
     * new TsplFactory().create() gives the TSPL builder that the tests use.
     */
    public abstract Cmd create();
}
