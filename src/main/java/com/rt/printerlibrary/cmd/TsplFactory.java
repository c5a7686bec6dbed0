/*
 * A command factory whose create method returns a new TsplCmd on every call.
 */
package com.rt.printerlibrary.cmd;

import com.rt.printerlibrary.factory.cmd.CmdFactory;

/**
 * TSPL command factory
 *
 */
public class TsplFactory extends CmdFactory {

    @Override
    public TsplCmd create(){
        return new TsplCmd();
    }
}
