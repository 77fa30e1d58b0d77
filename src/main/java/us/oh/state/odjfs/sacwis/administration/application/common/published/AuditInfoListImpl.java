package us.oh.state.odjfs.sacwis.administration.application.common.published;

import java.util.Collection;

import us.oh.state.odjfs.childcare.common.ListImpl;

public class AuditInfoListImpl extends ListImpl<AuditInfo> implements AuditInfoList {

    private static final long serialVersionUID = 1L;

    /** Creates a <code>AuditInfoListImpl</code> with elements of type {@link AuditInfo}. */
    public AuditInfoListImpl(Collection<AuditInfo> base) {
        super(base);
    }

    /** Creates a <code>AuditInfoListImpl</code> with elements of type {@link AuditInfo}. */
    public AuditInfoListImpl() {
        super();
    }

    /** Returns true if super returns true and element is an instance of {@link AuditInfo}. */
    @Override
    protected boolean isValid(Object element) {
        // instanceof is false for null, so null elements are rejected here whatever super accepts.
        return super.isValid(element) && element instanceof AuditInfo;
    }

}
