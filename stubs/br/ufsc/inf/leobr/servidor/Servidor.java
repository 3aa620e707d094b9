package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Substituto simples do servidor de jogo: guarda os jogadores conectados,
 * junta dois numa partida e repassa as jogadas ao parceiro.
 */
public class Servidor {

	private static final List<Conexao> conectados = new ArrayList<Conexao>();

	public static void main(String[] args) throws IOException {
		ServerSocket servidor = new ServerSocket(Proxy.PORTA);
		System.out.println("Servidor aguardando jogadores na porta " + Proxy.PORTA);
		while (true) {
			Socket socket = servidor.accept();
			new Thread(new Conexao(socket)).start();
		}
	}

	/**
	 * Um jogador conectado.
	 */
	private static class Conexao implements Runnable {

		private final Socket socket;
		private ObjectOutputStream saida;
		private String nome;
		private Conexao parceiro;

		Conexao(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				saida = new ObjectOutputStream(socket.getOutputStream());
				ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
				while (true) {
					Object[] mensagem = (Object[]) entrada.readObject();
					synchronized (conectados) {
						tratar(mensagem);
					}
				}
			} catch (IOException | ClassNotFoundException e) {
				synchronized (conectados) {
					conectados.remove(this);
					if (parceiro != null) {
						parceiro.parceiro = null;
						parceiro.enviar("erro", nome + " saiu da partida.");
					}
				}
				System.out.println("Saiu: " + nome);
			}
		}

		private void tratar(Object[] mensagem) {
			switch ((String) mensagem[0]) {
			case "conectar":
				nome = (String) mensagem[1];
				conectados.add(this);
				System.out.println("Conectou: " + nome);
				break;
			case "iniciar":
				// partida de 2: o primeiro outro jogador conectado
				for (Conexao outro : conectados) {
					if (outro != this) {
						parceiro = outro;
						outro.parceiro = this;
						String[] nomes = {nome, outro.nome};
						enviar("partida", 1, nomes);
						outro.enviar("partida", 2, nomes);
						System.out.println("Partida: " + nome + " x " + outro.nome);
						return;
					}
				}
				enviar("naoIniciada", "Nenhum outro jogador conectado.");
				break;
			case "jogada":
				if (parceiro != null) {
					parceiro.enviar("jogada", mensagem[1]);
				}
				break;
			default:
				break;
			}
		}

		private void enviar(Object... mensagem) {
			try {
				saida.writeObject(mensagem);
				saida.reset();
			} catch (IOException e) {
				// a leitura desta conexao trata a saida do jogador
			}
		}
	}
}
