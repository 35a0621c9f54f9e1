/*
 * Stand-in for the CUBA Platform's StandardEntity: the UUID identity (column ID), set when the
 * object is created, the optimistic-lock VERSION column, and the instance name built from the
 * class's @NamePattern. The platform's metadata, views and audit columns are not rebuilt.
 */
package com.haulmont.cuba.core.entity;

import com.haulmont.chile.core.annotations.NamePattern;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import javax.persistence.AttributeConverter;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Converter;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.apache.commons.lang3.StringUtils;

@MappedSuperclass
public abstract class StandardEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID", length = 36)
    @Convert(converter = UuidConverter.class)
    protected UUID id = UUID.randomUUID();

    @Version
    @Column(name = "VERSION", nullable = false)
    protected Integer version;

    public UUID getId() {
        return id;
    }

    /**
     * For "format|a,b" the format filled with the values of attributes a and b, an entity value
     * shown by its own instance name; for "#method|a" what that method returns. Without a
     * pattern, toString().
     */
    public String getInstanceName() {
        NamePattern annotation = getClass().getAnnotation(NamePattern.class);
        if (annotation == null)
            return toString();
        String format = StringUtils.substringBefore(annotation.value(), "|");
        String[] attributes = StringUtils.split(StringUtils.substringAfter(annotation.value(), "|"), ',');
        try {
            if (format.startsWith("#"))
                return (String) getClass().getMethod(format.substring(1)).invoke(this);
            Object[] values = new Object[attributes.length];
            for (int i = 0; i < attributes.length; i++) {
                String getter = "get" + StringUtils.capitalize(attributes[i].trim());
                Object value = getClass().getMethod(getter).invoke(this);
                values[i] = value instanceof StandardEntity ? ((StandardEntity) value).getInstanceName() : value;
            }
            return String.format(format, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException
                    ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Wrong @NamePattern on " + getClass().getName(), e);
        }
    }

    /**
     * Keeps the identity in the database as the UUID's 36-character text, and the foreign keys
     * that point at it likewise.
     */
    @Converter
    public static class UuidConverter implements AttributeConverter<UUID, String> {
        @Override
        public String convertToDatabaseColumn(UUID uuid) {
            return uuid == null ? null : uuid.toString();
        }

        @Override
        public UUID convertToEntityAttribute(String text) {
            return text == null ? null : UUID.fromString(text);
        }
    }
}
