package app.flow;

/**
 * Declares no fields or methods; SettingActivity's companion object extends it.
 */
public class SettingCompanion {
}
