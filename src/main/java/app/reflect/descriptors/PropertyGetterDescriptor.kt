package app.reflect.descriptors

import annotations.Annotations
import descriptors.OwnerDescriptor
import descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

/**
 * Provides property description
 */
class PropertyGetterDescriptor(
        ownerDescriptor: OwnerDescriptor,
        getterMethod: h_2,
        setterDescriptor: h_2?,
        overriddenProperty: PropertyDescriptor
) : BasePropertyDescriptor(
        ownerDescriptor,
        Annotations.EMPTY,
        getterMethod.k(),
        getterMethod.visibility,
        setterDescriptor != null,
        overriddenProperty.name,
        getterMethod.i(),
        null,
        b_2.a_2.DECLARATION,
        false,
        null
)
