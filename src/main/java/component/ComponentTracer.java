/*
 * Rewraps each component a Firebase registrar supplies, so that a named component's factory runs
 * inside a trace section while unnamed ones pass through untouched. The returned list keeps the
 * registrar's order and has one entry per input component.
 */
package component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class ComponentTracer implements ComponentRegistrarProcessor {

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        List wrappedComponents = new ArrayList();

        for (Component component : componentRegistrar.getComponents()) {
            Component wrappedComponent = component;
            String name = component.getName();

            if (name != null) {
                // Named components get their creation wrapped in a trace section.
                wrappedComponent = component.withFactory(container -> {
                    try {
                        FirebaseTrace.pushTrace(name);
                        // The captured original component's factory is called, not the wrapper's,
                        // so creation does not recurse into this lambda.
                        return component.getFactory().create(container);
                    } finally {
                        // Popping in finally keeps the trace stack balanced even when the factory
                        // throws.
                        FirebaseTrace.popTrace();
                    }
                });
            }

            wrappedComponents.add(wrappedComponent);
        }

        return wrappedComponents;
    }
} // ComponentTracer
