package us.oh.state.odjfs.childcare.common;

import java.io.Serializable;

/**
 * An object held in update object collections, identified by its key and
 * carrying flags that mark it as created or deleted.
 */
public interface UpdateObject<KEY extends KeyBase> extends Serializable {

  public boolean equals(Object otherUpdateObject);

  public void setCreated(boolean created);

  public boolean isCreated();

  public void setDeleted(boolean deleted);

  public boolean isDeleted();

  public Key getPrimaryKey();

  /**
   * Collections find an object by equality of this key, so it must not change while the object is
   * held.
   */
  public KEY getKey();

}
