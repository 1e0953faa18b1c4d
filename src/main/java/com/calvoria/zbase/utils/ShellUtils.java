package com.calvoria.zbase.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class ShellUtils {

  private ShellUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Execute the command.
   *
   * @param command The command.
   * @param isRoot  True to use root, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(String command, boolean isRoot) {
    return execCmd(new String[]{command}, isRoot, true);
  }

  /**
   * Execute the command.
   *
   * @param commands The commands.
   * @param isRoot   True to use root, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(List<String> commands, boolean isRoot) {
    return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
  }

  /**
   * Execute the command.
   *
   * @param commands The commands.
   * @param isRoot   True to use root, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(String[] commands, boolean isRoot) {
    return execCmd(commands, isRoot, true);
  }

  /**
   * Execute the command.
   *
   * @param command      The command.
   * @param isRoot       True to use root, false otherwise.
   * @param isNeedResult True to need result, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(String command, boolean isRoot, boolean isNeedResult) {
    return execCmd(new String[]{command}, isRoot, isNeedResult);
  }

  /**
   * Execute the command.
   *
   * @param commands     The commands.
   * @param isRoot       True to use root, false otherwise.
   * @param isNeedResult True to need result, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(List<String> commands,
                                      boolean isRoot, boolean isNeedResult) {
    return execCmd(commands == null ? null : commands.toArray(new String[]{}),
        isRoot, isNeedResult);
  }

  /**
   * Execute the command.
   *
   * @param commands     The commands.
   * @param isRoot       True to use root, false otherwise.
   * @param isNeedResult True to need result, false otherwise.
   * @return CommandResult
   */
  public static CommandResult execCmd(String[] commands,
                                      boolean isRoot, boolean isNeedResult) {
    int result = -1;
    if (commands == null || commands.length == 0) {
      return new CommandResult(result, null, null);
    }
    Process process = null;
    BufferedReader successResult = null;
    BufferedReader errorResult = null;
    StringBuilder successMsg = null;
    StringBuilder errorMsg = null;
    DataOutputStream os = null;
    try {
      process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
      os = new DataOutputStream(process.getOutputStream());
      for (String command : commands) {
        if (command == null) continue;
        os.write(command.getBytes());
        os.writeBytes("\n");
        os.flush();
      }
      os.writeBytes("exit\n");
      os.flush();
      if (isNeedResult) {
        successMsg = new StringBuilder();
        errorMsg = new StringBuilder();
        successResult = new BufferedReader(
                new InputStreamReader(process.getInputStream(), "UTF-8")
        );
        errorResult = new BufferedReader(
                new InputStreamReader(process.getErrorStream(), "UTF-8")
        );
        // lines are appended without separators
        String line;
        while ((line = successResult.readLine()) != null) {
          successMsg.append(line);
        }
        while ((line = errorResult.readLine()) != null) {
          errorMsg.append(line);
        }
      }
      result = process.waitFor();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloseUtils.closeIO(os, successResult, errorResult);
      if (process != null) process.destroy();
    }
    return new CommandResult(
            result,
            successMsg == null ? null : successMsg.toString(),
            errorMsg == null ? null : errorMsg.toString()
    );
  }

  /**
   * class for the result of command
   */
  public static class CommandResult {
    /**
     * result of command
     **/
    public int result;
    /**
     * success message of command result
     **/
    public String successMsg;
    /**
     * error message of command result
     **/
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
      this.result = result;
      this.successMsg = successMsg;
      this.errorMsg = errorMsg;
    }
  }
}
