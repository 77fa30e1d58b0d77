/*
 * A marker collection type limited to KeyBase keys.
 */
package us.oh.state.odjfs.childcare.common;

import java.util.Collection;

public interface KeyCollection<KEY extends KeyBase> extends Collection<KEY> {
}
