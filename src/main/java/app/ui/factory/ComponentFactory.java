package app.ui.factory;

/** Creates a {@link RemindersHolder} from its dependencies. */
public interface ComponentFactory {

  RemindersHolder create(
    RemindersHolderDependencies dependencies);
}
