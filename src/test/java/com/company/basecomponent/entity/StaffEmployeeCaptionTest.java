/*
 * Checks that a staff employee's caption, which is also its instance name, formats the linked
 * user's name with the property cuba.user.namePattern. The property lives in AppContext's static
 * map, which every test in the JVM shares, so clearPattern removes it after each test.
 */
package com.company.basecomponent.entity;

import com.haulmont.cuba.core.sys.AppContext;
import com.haulmont.cuba.security.entity.User;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StaffEmployeeCaptionTest {

    private static final String NAME_PATTERN = "cuba.user.namePattern";

    @After
    public void clearPattern() {
        AppContext.setProperty(NAME_PATTERN, null);
    }

    private static StaffEmployee employeeOf(String userName) {
        User user = new User();
        user.setName(userName);
        StaffEmployee employee = new StaffEmployee();
        employee.setUser(user);
        return employee;
    }

    @Test
    public void captionFormatsUserNameWithThePropertyAndIsTheInstanceName() {
        StaffEmployee employee = employeeOf("admin");
        // With the property unset the caption is the bare user name, and a blank pattern of spaces
        // is treated the same way.
        assertEquals("admin", employee.getCaption());
        AppContext.setProperty(NAME_PATTERN, "  ");
        assertEquals("admin", employee.getCaption());
        AppContext.setProperty(NAME_PATTERN, "User: {0}");
        assertEquals("User: admin", employee.getCaption());
        assertEquals("User: admin", employee.getInstanceName());
        // An employee with no user fills the placeholder with empty text.
        assertEquals("User: ", new StaffEmployee().getInstanceName());
        AppContext.setProperty(NAME_PATTERN, "{0} {1}");
        // {1} has no argument and stays as written.
        assertEquals("admin {1}", employee.getCaption());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unbalancedBraceInThePropertyThrows() {
        // The brace after "{0" is never closed, so getCaption is expected to throw
        // IllegalArgumentException.
        AppContext.setProperty(NAME_PATTERN, "User: {0");
        employeeOf("admin").getCaption();
    }
}
