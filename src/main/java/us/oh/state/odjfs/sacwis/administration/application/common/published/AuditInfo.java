/*
 * Carries who created and last modified a record, as numeric ids, and when, as SQL timestamps, in
 * a serializable value object. The Date setters convert to Timestamp and delegate to the Timestamp
 * setters. Equality and hashing cover all four fields, and ordering compares the toString text.
 */
package us.oh.state.odjfs.sacwis.administration.application.common.published;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class AuditInfo implements Serializable, Comparable<AuditInfo> {
    
    private static final long serialVersionUID = 10269487517513L;

    private long createdBy;
    public Timestamp createdDate;
    private long modifiedBy;
    public Timestamp modifiedDate;

    public AuditInfo() {
        // Empty constructor.
    }
    
    public void setCreatedBy(long value) {
        this.createdBy = value;
    }
    
    public AuditInfo(long createdBy, long modifiedBy, Timestamp createdDate, Timestamp modifiedDate) {

        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.modifiedBy = modifiedBy;
        this.modifiedDate = modifiedDate;
    }
    
    public long getCreatedBy() {
        return createdBy;
    }
    /**
     * A null Date stays null. Otherwise the milliseconds are copied into a new Timestamp, so later
     * changes to the caller's Date do not reach this object.
     */
    public void setCreatedDate(Date value) {
        Timestamp actualCreatedDate = 
            value == null
                ? null
                : new Timestamp(value.getTime());
        setCreatedDate(actualCreatedDate);
    }

    public void setCreatedDate(Timestamp value) {
        this.createdDate = value;
    }
    
    public Timestamp getCreatedDate() {
        return createdDate;
    }
    public void setModifiedBy(long value) {
        this.modifiedBy = value;
    }
    
    public long getModifiedBy() {
        return modifiedBy;
    }
    /**
     * Same conversion as setCreatedDate(Date).
     */
    public void setModifiedDate(Date value) {
        Timestamp actualModifiedDate = 
            value == null
                ? null
                : new Timestamp(value.getTime());
        setModifiedDate(actualModifiedDate);
    }

    public void setModifiedDate(Timestamp value) {
        this.modifiedDate = value;
    }
    
    public Timestamp getModifiedDate() {
        return modifiedDate;
    }
    
    /**
     * A null argument fails instanceof and returns false. Any other AuditInfo is passed on to the
     * typed overload.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AuditInfo))
            return false;
        else
            return equals((AuditInfo) other);
    }
    
    /**
     * Compares the ids by value and the timestamps with Timestamp.equals, and treats two null
     * timestamps as equal.
     */
    public boolean equals(AuditInfo other) {
        if (other == null)
            return false;
        
        if (createdBy != other.getCreatedBy())
            return false;
        
        if (createdDate == null) {
            if (other.getCreatedDate() != null)
                return false;
        } else if (!createdDate.equals(other.getCreatedDate()))
            return false;
        
        if (modifiedBy != other.getModifiedBy())
            return false;
        
        if (modifiedDate == null) {
            if (other.getModifiedDate() != null)
                return false;
        } else if (!modifiedDate.equals(other.getModifiedDate()))
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 17;
        // The cast keeps the low 32 bits of the id. For an id of 5, the result is 37 * 17 + 5 =
        // 634.
        result = 37 * result + (int) createdBy;
        result = 37 * result
                + (createdDate == null ? 0 : createdDate.hashCode());
        result = 37 * result + (int) modifiedBy;
        result = 37 * result
                + (modifiedDate == null ? 0 : modifiedDate.hashCode());
        return result;
    }
    
    @Override
    public int compareTo(AuditInfo object) {
        // Compares ids as decimal text, so an id of 10 sorts before 9, because '1' precedes '9'.
        return toString().compareTo(object.toString());
    }
    
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("AuditInfo: createdBy =" + createdBy + "\n");
        buffer.append("AuditInfo: createdDate =" + createdDate + "\n");
        buffer.append("AuditInfo: modifiedBy =" + modifiedBy + "\n");
        buffer.append("AuditInfo: modifiedDate =" + modifiedDate + "\n");
        return buffer.toString();
    }
    
    /**
     * Ids are copied by value, but the Timestamp setters receive the same references, so the copy
     * shares its date objects with this instance.
     */
    public AuditInfo deepCopy() {
        AuditInfo newObj = new AuditInfo();
        newObj.setCreatedBy(this.createdBy);
        newObj.setCreatedDate(this.createdDate);
        newObj.setModifiedBy(this.modifiedBy);
        newObj.setModifiedDate(this.modifiedDate);
        return newObj;
    }
    
}
