/*
 * Builds one small set of linked entities, stores it on an in-memory HSQLDB in a single
 * transaction, then reads each entity back through a second EntityManager and prints what came
 * back. The entities are a branch, a two-level unit tree, a user with a staff employee, a file
 * record, an Empl, a printer model and two printers. main does all of this in order, and printer
 * fills in the values every printer is given. The user name pattern property is set before
 * anything is read, because the staff employee's caption formats the user name with it.
 */
package com.company.basecomponent;

import com.company.basecomponent.entity.Branch;
import com.company.basecomponent.entity.DepUnit;
import com.company.basecomponent.entity.Empl;
import com.company.basecomponent.entity.Printer;
import com.company.basecomponent.entity.PrinterModel;
import com.company.basecomponent.entity.PrinterState;
import com.company.basecomponent.entity.StaffEmployee;
import com.haulmont.cuba.core.entity.FileDescriptor;
import com.haulmont.cuba.core.sys.AppContext;
import com.haulmont.cuba.security.entity.User;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Opens the persistence unit on an in-memory HSQLDB, stores one of each entity, reads them back
 * through a new EntityManager and prints their instance names.
 */
public class Example {

    public static void main(String[] args) {
        Map<String, String> connection = new HashMap<>();
        connection.put("javax.persistence.jdbc.url", "jdbc:hsqldb:mem:example");
        connection.put("javax.persistence.jdbc.user", "SA");
        // The map supplies the JDBC URL and user to the "basecomponent" unit; a mem: database
        // lives only in this process, so nothing carries over between runs.
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("basecomponent", connection);
        // With this pattern and the user name "admin", the employee's caption below prints as
        // "User: admin"; without it the plain name would show.
        AppContext.setProperty("cuba.user.namePattern", "User: {0}");

        Branch branch = new Branch();
        branch.setName("Head branch");
        DepUnit company = new DepUnit();
        company.setFullname("Company");
        DepUnit it = new DepUnit();
        it.setFullname("IT department");
        it.setParent(company);
        FileDescriptor photo = new FileDescriptor();
        photo.setName("admin.jpg");
        User user = new User();
        user.setName("admin");
        StaffEmployee employee = new StaffEmployee();
        employee.setUser(user);
        employee.setBranch(branch);
        employee.setDepunit(it);
        employee.setStaffphoto(photo);
        Empl empl = new Empl();
        empl.setLndocid("DOC-42");
        empl.setPhotoid(photo);
        PrinterModel model = new PrinterModel();
        model.setName("LaserJet 1020");
        Printer inUse = printer(model, "INV-7", PrinterState.IN_USE);
        inUse.setResponsible(employee);
        Printer inRepair = printer(model, "INV-8", PrinterState.IN_REPAIR);

        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        // Each linked object is passed to persist itself, and the array lists referenced objects
        // before the ones pointing at them.
        for (Object entity : new Object[]{branch, company, it, photo, user, employee, empl, model, inUse, inRepair})
            em.persist(entity);
        em.getTransaction().commit();
        em.close();

        // A fresh EntityManager starts with an empty persistence context, so each find below loads
        // the row from the database instead of returning the objects built above.
        em = factory.createEntityManager();
        System.out.println("Branch: " + em.find(Branch.class, branch.getId()).getName());
        DepUnit unit = em.find(DepUnit.class, it.getId());
        // getParent follows the stored link from the IT unit to the company unit.
        System.out.println("Unit: " + unit.getInstanceName() + " in " + unit.getParent().getInstanceName());
        StaffEmployee staff = em.find(StaffEmployee.class, employee.getId());
        System.out.println("Employee: " + staff.getInstanceName() + ", caption " + staff.getCaption()
                + ", photo " + staff.getStaffphoto().getName());
        System.out.println("Empl: " + em.find(Empl.class, empl.getId()).getInstanceName());
        System.out.println("Model: " + em.find(PrinterModel.class, model.getId()).getInstanceName());
        // JPQL names the entity basecomponent$Printer rather than the class; ordering by the text
        // of invnumber prints INV-7 before INV-8, and getState is the enum rebuilt from the stored
        // id.
        for (Printer printer : em.createQuery("select p from basecomponent$Printer p order by p.invnumber",
                Printer.class).getResultList())
            System.out.println("Printer: " + printer.getInstanceName() + ", state " + printer.getState());
        em.close();
        factory.close();
    }

    /**
     * Sets every value a printer is given, so either printer can be stored; the registration
     * number is derived from the inventory number, e.g. "INV-7" gives "REG-INV-7".
     */
    private static Printer printer(PrinterModel model, String invnumber, PrinterState state) {
        Printer printer = new Printer();
        printer.setModel(model);
        printer.setState(state);
        printer.setInvnumber(invnumber);
        printer.setRegnumber("REG-" + invnumber);
        printer.setVendor("HP");
        printer.setPrinttype("laser");
        printer.setConsumables("CB435A");
        printer.setOffice("101");
        printer.setDepartment("IT department");
        return printer;
    }
}
