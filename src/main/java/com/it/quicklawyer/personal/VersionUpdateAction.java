/*
 * The two actions an update prompt can take: cancel, or open the update link.
 */
package com.it.quicklawyer.personal;

public interface VersionUpdateAction {

    public void onCancel();

    public void openUpdateUrl();
}
