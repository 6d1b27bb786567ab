/*
 * Builds SourceElements for runtime Java elements, each reporting no source file and returning the
 * wrapped element.
 */
package jvm.sources

import element.JavaElement
import runtime.RuntimeJavaElement
import source.SourceElement
import source.SourceElementFactory
import sourcefile.SourceFile

object JavaSourceFactory : SourceElementFactory {
    override fun createSource(javaElement: JavaElement): SourceElement {
        // Any JavaElement that is not a RuntimeJavaElement throws ClassCastException here.
        return JavaSourceElement(javaElement as RuntimeJavaElement)
    }

    class JavaSourceElement(private val javaElement: RuntimeJavaElement) : SourceElement {
        override fun getSource(): SourceFile {
            return SourceFile.NO_SOURCE_FILE
        }

        override fun getJavaElement(): RuntimeJavaElement {
            return javaElement
        }

        override fun toString(): String = JavaSourceElement::class.java.name + ": " + javaElement
    }
}
