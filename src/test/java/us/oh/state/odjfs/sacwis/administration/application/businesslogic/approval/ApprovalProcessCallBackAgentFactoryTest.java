/*
 * Checks that the callback agent factory finds an agent bound in JNDI under the ejblocal session
 * prefix plus the agent's key. It must return that same instance on repeated calls. It must return
 * null for a key with nothing bound, and also when no naming context can be created. The agent
 * used here implements the interface minimally, and its execute does nothing.
 */
package us.oh.state.odjfs.sacwis.administration.application.businesslogic.approval;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import us.oh.state.odjfs.sacwis.approval.IApprovalProcessCallBackAgent;

public class ApprovalProcessCallBackAgentFactoryTest {

    /** An agent as another module of the application binds one. */
    static class CaseReviewAgent implements IApprovalProcessCallBackAgent {
        /**
         * Kept only so that the interface's user-id getter and setter have something to hold and
         * return.
         */
        private long userId;

        public void execute(String currentStatus, String nextStatus, String sourceTable, String sourceKey) {
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    @Test
    public void getFindsTheAgentBoundUnderItsKey() throws Exception {
        CaseReviewAgent agent = new CaseReviewAgent();
        InitialContext context = new InitialContext();
        context.rebind("ejblocal:ejb/session/" + IApprovalProcessConstants.CASE_REVIEW_CALL_BACK_AGENT_KEY, agent);
        ApprovalProcessCallBackAgentFactory factory = new ApprovalProcessCallBackAgentFactory();
        assertSame(agent, factory.get(IApprovalProcessConstants.CASE_REVIEW_CALL_BACK_AGENT_KEY));
        // A second lookup returns the same bound agent.
        assertSame(agent, factory.get(IApprovalProcessConstants.CASE_REVIEW_CALL_BACK_AGENT_KEY));
        assertNull(factory.get(IApprovalProcessConstants.CASE_PLAN_CALL_BACK_AGENT_KEY));
        // A context factory class that does not exist makes context creation fail, and the factory
        // then returns null even for the key found above, so no earlier result is cached. The
        // property is cleared afterwards so that other tests get the default factory back.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "no.such.ContextFactory");
        try {
            assertNull(factory.get(IApprovalProcessConstants.CASE_REVIEW_CALL_BACK_AGENT_KEY));
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
    }
}
