/*
 * Tests that the entities survive a write to an in-memory HSQLDB and a read back, and what the
 * database refuses. Each test opens its own database, and store commits entities through a
 * short-lived EntityManager. reader is a second EntityManager that lives for the whole test and
 * never held the stored objects, so what it finds comes from the rows. rows counts a table with
 * native SQL to show that a failed write left nothing behind. printer and model build entities the
 * tests then change.
 */
package com.company.basecomponent.entity;

import com.haulmont.cuba.core.entity.FileDescriptor;
import com.haulmont.cuba.security.entity.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.RollbackException;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Stores the entities through the persistence unit on a new in-memory HSQLDB and reads them back
 * through a new EntityManager, so each check sees what the database holds.
 */
public class EntityPersistenceTest {

    private EntityManagerFactory factory;
    /**
     * Opened in openUnit and closed in closeUnit; after a native update it must be cleared before
     * find, or it returns the instance it already loaded.
     */
    private EntityManager reader;

    @Before
    public void openUnit() {
        Map<String, String> connection = new HashMap<>();
        // mem: databases with the same name in one JVM share their contents, so a random name
        // keeps each test's rows apart.
        connection.put("javax.persistence.jdbc.url", "jdbc:hsqldb:mem:" + UUID.randomUUID());
        connection.put("javax.persistence.jdbc.user", "SA");
        factory = Persistence.createEntityManagerFactory("basecomponent", connection);
        reader = factory.createEntityManager();
    }

    @After
    public void closeUnit() {
        reader.close();
        factory.close();
    }

    /**
     * Persists the entities in the given order and commits; if persist or commit throws, finally
     * rolls back a still-active transaction and closes the EntityManager, so the exception reaches
     * the test with no transaction left open.
     */
    private void store(Object... entities) {
        EntityManager em = factory.createEntityManager();
        try {
            em.getTransaction().begin();
            for (Object entity : entities)
                em.persist(entity);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive())
                em.getTransaction().rollback();
            em.close();
        }
    }

    private long rows(String table) {
        // The driver chooses the Number type of COUNT(*), hence longValue; the table name is
        // joined into the SQL, so callers pass fixed names only.
        return ((Number) reader.createNativeQuery("SELECT COUNT(*) FROM " + table).getSingleResult()).longValue();
    }

    /**
     * Fills all nine values that printerMissingARequiredValueIsNotStored clears one at a time, so
     * the result can be stored as it is.
     */
    private static Printer printer(PrinterModel model, String office, String invnumber) {
        Printer printer = new Printer();
        printer.setModel(model);
        printer.setState(PrinterState.IN_USE);
        printer.setInvnumber(invnumber);
        printer.setRegnumber("REG-1");
        printer.setVendor("HP");
        printer.setPrinttype("laser");
        printer.setConsumables("CB435A");
        printer.setOffice(office);
        printer.setDepartment("IT");
        return printer;
    }

    private static PrinterModel model(String name) {
        PrinterModel model = new PrinterModel();
        model.setName(name);
        return model;
    }

    @Test
    public void branchKeepsItsTextColumns() {
        Branch branch = new Branch();
        branch.setLnunid("LN-1");
        branch.setName("Head branch");
        // 255 characters are expected to come back whole, while the next test shows 256 in the
        // same column are refused.
        branch.setMainoffice(StringUtils.repeat('m', 255));
        branch.setOrgname(StringUtils.repeat('o', 255));
        branch.setCode("0123456789");
        branch.setCity("Moscow");
        branch.setNumb("7");
        branch.setBik("044525225");
        branch.setCountry("Russia");
        store(branch);

        Branch read = reader.find(Branch.class, branch.getId());
        // Comparing two lists makes one failure report every field at once.
        assertEquals(Arrays.asList("LN-1", "Head branch", branch.getMainoffice(), branch.getOrgname(),
                "0123456789", "Moscow", "7", "044525225", "Russia"),
                Arrays.asList(read.getLnunid(), read.getName(), read.getMainoffice(), read.getOrgname(),
                        read.getCode(), read.getCity(), read.getNumb(), read.getBik(), read.getCountry()));
    }

    @Test
    public void valueLongerThanItsColumnFailsOnlyWhenWritten() {
        Branch branch = new Branch();
        // The setter takes 256 characters without complaint; the error is expected only when the
        // row reaches the database at commit.
        branch.setMainoffice(StringUtils.repeat('m', 256));
        try {
            store(branch);
            fail("a 256-character MAINOFFICE was written");
        } catch (RollbackException expected) {
            // the database refused the row on commit
        }
        // Zero rows shows the failed commit left nothing stored.
        assertEquals(0, rows("BASECOMPONENT_BRANCH"));
    }

    @Test
    public void depUnitChildComesBackWithItsParent() {
        DepUnit root = new DepUnit();
        root.setFullname("Company");
        DepUnit child = new DepUnit();
        child.setFullname("IT department");
        child.setShortname("IT");
        child.setDocunid("DOC-1");
        child.setParent(root);
        store(root, child);

        DepUnit read = reader.find(DepUnit.class, child.getId());
        assertEquals(root.getId(), read.getParent().getId());
        assertEquals("IT", read.getShortname());
        assertEquals("DOC-1", read.getDocunid());
        // A unit's instance name is expected to be its full name.
        assertEquals("IT department", read.getInstanceName());
    }

    @Test
    public void unitAndEmployeeListsShowOnlyTheOwningSide() {
        DepUnit unit = new DepUnit();
        StaffEmployee member = new StaffEmployee();
        member.setDepunit(unit);
        StaffEmployee listedOnly = new StaffEmployee();
        // listedOnly is in the unit's list, but its own depunit is never set.
        unit.setStaffs(new ArrayList<>(Arrays.asList(member, listedOnly)));
        DepUnit headed = new DepUnit();
        headed.setStaffEmployee(member);
        store(unit, member, listedOnly, headed);

        List<UUID> staffs = reader.find(DepUnit.class, unit.getId()).getStaffs().stream()
                .map(StaffEmployee::getId).collect(Collectors.toList());
        // Only member comes back, so the stored list follows each employee's depunit link;
        // setStaffs alone writes nothing.
        assertEquals(Collections.singletonList(member.getId()), staffs);
        List<UUID> orgunits = reader.find(StaffEmployee.class, member.getId()).getOrgunits().stream()
                .map(DepUnit::getId).collect(Collectors.toList());
        // Likewise, member's orgunits are read from headed's staffEmployee link, which was set on
        // headed only.
        assertEquals(Collections.singletonList(headed.getId()), orgunits);
    }

    @Test
    public void emplKeepsItsFileLink() {
        FileDescriptor photo = new FileDescriptor();
        photo.setName("photo.jpg");
        Empl empl = new Empl();
        empl.setLndocid("DOC-42");
        empl.setPhotoid(photo);
        store(photo, empl);

        Empl read = reader.find(Empl.class, empl.getId());
        assertEquals("photo.jpg", read.getPhotoid().getName());
        // An Empl's instance name is expected to be its lndocid.
        assertEquals("DOC-42", read.getInstanceName());
    }

    @Test
    public void printerModelRowComesBack() {
        PrinterModel model = model("LaserJet 1020");
        model.setVendor("HP");
        model.setType("0123456789");
        model.setPrinttype("012345678901234");
        model.setConsumables("Q2612A");
        model.setModellnunid("LN-9");
        store(model);

        PrinterModel read = reader.find(PrinterModel.class, model.getId());
        assertEquals(Arrays.asList("HP", "0123456789", "012345678901234", "Q2612A", "LN-9"),
                Arrays.asList(read.getVendor(), read.getType(), read.getPrinttype(), read.getConsumables(),
                        read.getModellnunid()));
        assertEquals("LaserJet 1020", read.getInstanceName());
    }

    @Test
    public void printerStateIsStoredAsItsId() {
        // A new Printer starts without a state.
        assertNull(new Printer().getState());
        PrinterModel model = model("LaserJet 1020");
        StaffEmployee responsible = new StaffEmployee();
        Printer printer = printer(model, "101", "INV-7");
        printer.setResponsible(responsible);
        printer.setState(PrinterState.IN_REPAIR);
        store(model, responsible, printer);

        Printer read = reader.find(Printer.class, printer.getId());
        assertEquals(PrinterState.IN_REPAIR, read.getState());
        assertEquals(responsible.getId(), read.getResponsible().getId());
        // The raw column holds the state's id "inRepair", not the enum name; the ID parameter is
        // the UUID's text, because UuidConverter stores identities as 36-character strings.
        assertEquals(PrinterState.IN_REPAIR.getId(), reader.createNativeQuery(
                "SELECT STATE FROM BASECOMPONENT_PRINTER WHERE ID = ?").setParameter(1, printer.getId().toString())
                .getSingleResult());

        // A native update needs an active transaction on reader.
        reader.getTransaction().begin();
        reader.createNativeQuery("UPDATE BASECOMPONENT_PRINTER SET STATE = ? WHERE ID = ?")
                .setParameter(1, "unknown").setParameter(2, printer.getId().toString()).executeUpdate();
        reader.getTransaction().commit();
        // clear drops the Printer loaded above; without it find would hand back that instance
        // still in IN_REPAIR.
        reader.clear();
        // "unknown" matches no state id, so fromId gives null and the printer is read with no
        // state.
        assertNull(reader.find(Printer.class, printer.getId()).getState());
    }

    @Test
    public void printerMissingARequiredValueIsNotStored() {
        // Nine clearers, each setting exactly one required value of an otherwise valid printer to
        // null.
        List<Consumer<Printer>> clearers = Arrays.asList(p -> p.setModel(null), p -> p.setState(null),
                p -> p.setInvnumber(null), p -> p.setRegnumber(null), p -> p.setVendor(null),
                p -> p.setPrinttype(null), p -> p.setConsumables(null), p -> p.setOffice(null),
                p -> p.setDepartment(null));
        PrinterModel model = model("LaserJet 1020");
        // The model is stored once beforehand, so inside the loop only the printer is written and
        // its one missing value is the only fault.
        store(model);
        for (Consumer<Printer> clearer : clearers) {
            Printer printer = printer(model, "101", "INV-7");
            clearer.accept(printer);
            try {
                // fail throws an AssertionError, which the catch below does not take, so a stored
                // printer ends the test.
                store(printer);
                fail("a printer without a required value was stored");
            } catch (ConstraintViolationException expected) {
                // Exactly one violation per attempt shows that each cleared value is checked on
                // its own.
                assertEquals(1, expected.getConstraintViolations().size());
            }
        }
        // No row after all nine attempts shows validation stopped each one before it was written.
        assertEquals(0, rows("BASECOMPONENT_PRINTER"));
    }

    @Test
    public void printerInstanceNameJoinsOfficeInvnumberAndModel() {
        PrinterModel model = model("LaserJet 1020");
        Printer printer = printer(model, "101", "INV-7");
        store(model, printer);

        // Office "101", inventory "INV-7" and the model's own instance name, its name, are filled
        // into fixed labels; there is just one space after "Модель:".
        assertEquals("Офис:101 Инв.номер:INV-7 Модель: LaserJet 1020",
                reader.find(Printer.class, printer.getId()).getInstanceName());
    }

    @Test
    public void staffEmployeeComesBackWithAllItsValues() throws Exception {
        User user = new User();
        user.setName("admin");
        Branch branch = new Branch();
        DepUnit unit = new DepUnit();
        FileDescriptor photo = new FileDescriptor();
        // One format, in the default time zone, both parses the input date and prints the stored
        // one, so the two can be compared as text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StaffEmployee employee = new StaffEmployee();
        employee.setUser(user);
        employee.setBranch(branch);
        employee.setDepunit(unit);
        employee.setStaffphoto(photo);
        employee.setTabnumber("T-1");
        employee.setExtid("EXT-1");
        employee.setSex("male");
        employee.setBirthdate(format.parse("1990-05-17 14:30"));
        employee.setOffice("101");
        employee.setCity("Moscow");
        employee.setPhone("+7 495 000-00-00");
        employee.setLnunid("LN-5");
        store(user, branch, unit, photo, employee);

        StaffEmployee read = reader.find(StaffEmployee.class, employee.getId());
        // Links are compared by id, because reader returns instances other than those stored.
        assertEquals(Arrays.asList(user.getId(), branch.getId(), unit.getId(), photo.getId()),
                Arrays.asList(read.getUser().getId(), read.getBranch().getId(), read.getDepunit().getId(),
                        read.getStaffphoto().getId()));
        assertEquals(Arrays.asList("T-1", "EXT-1", "male", "101", "Moscow", "+7 495 000-00-00", "LN-5"),
                Arrays.asList(read.getTabnumber(), read.getExtid(), read.getSex(), read.getOffice(),
                        read.getCity(), read.getPhone(), read.getLnunid()));
        // The time 14:30 is expected back as 00:00: the stored birth date keeps the day only.
        assertEquals("1990-05-17 00:00", format.format(read.getBirthdate()));
    }
}
