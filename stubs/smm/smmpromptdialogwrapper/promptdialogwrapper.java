// Stand-in for the SMM prompt dialog library: the same plain dialog, raising <event>_promptclick.
package smm.smmpromptdialogwrapper;

import smm.smmcolordialogwrapper.colordialogwrapper;

public class promptdialogwrapper extends colordialogwrapper {
    public void setDialogType(int type) {
    }

    public int getDIALOG_TYPE_INFO() {
        return 0;
    }

    @Override
    protected void pressed(String button) {
        ba.raiseEvent(this, event + "_promptclick");
    }
}
