/* Stand-in for LitePal (not served by the registry): base class of the app's stored beans. */
package org.litepal.crud;

public class LitePalSupport {
    long baseObjId;

    public boolean save() {
        return ModelStore.save(this);
    }
}
